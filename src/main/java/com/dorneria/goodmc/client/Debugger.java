/*
 * Keeps a static list of named transforms, each with editable translation, rotation and scale
 * triples. A global axis and category pick which value is being edited. Both cursors cycle with
 * wrap-around, and static helpers reset or un-force every registered transform.
 */
package com.dorneria.goodmc.client;

import java.util.LinkedList;
import java.util.List;

public class Debugger {
    public static class Transform {

        public final String name;

        /**
         * Each constructed Transform adds itself here, so resetAll and resetForceRenderers reach
         * every instance.
         */
        public static List<Transform> transforms = new LinkedList<>();
        public static int index = 0;
        public static byte x = 0;
        public static byte y = 1;
        public static byte z = 2;
        public static byte axis = Transform.x;
        public static byte categoryTranslations = 0;
        public static byte categoryRotations = 1;
        public static byte categoryScales = 2;
        public static byte category = Transform.categoryTranslations;

        public float[] translations; // x y z
        public float[] rotations; // x y z
        public float[] scales; // x y z
        /**
         * Holds the same three arrays, so categories[category][axis] reads and writes
         * translations, rotations or scales directly.
         */
        public float[][] categories;

        private boolean forceRender;

        public Transform(String name) {
            init();
            transforms.add(this);
            this.name = name;
            forceRender = false;
        }

        private void init() {
            translations = new float[]{0f, 0f, 0f};
            rotations = new float[]{0f, 0f, 0f};
            scales = new float[]{1f, 1f, 1f};
            categories = new float[][]{
                translations,
                rotations,
                scales
            };
        }

        /**
         * Writes in place instead of allocating new arrays, so the aliases held in categories stay
         * valid.
         */
        public void reset() {
            for (int i = 0; i < 3; i++) {
                translations[i] = 0;
                rotations[i] = 0;
                scales[i] = 1;
            }
        }

        public static void resetAll() {
            for (Transform transform : transforms) {
                transform.reset();
            }
        }

        /**
         * Wraps from z back to x: 2 becomes 0, while 0 and 1 step up by one.
         */
        public static void changeAxisForward() {
            if (axis >= z) {
                axis = x;
            } else {
                axis++;
            }
        }

        public static void changeAxisBackward() {
            if (axis <= x) {
                axis = z;
            } else {
                axis--;
            }
        }

        /**
         * Down moves from translations to rotations to scales, then wraps back to translations.
         */
        public static void changeCategoryDown() {
            if (category >= categoryScales) {
                category = categoryTranslations;
            } else {
                category++;
            }
        }

        public static void changeCategoryUp() {
            if (category <= categoryTranslations) {
                category = categoryScales;
            } else {
                category--;
            }
        }

        public static void resetForceRenderers() {
            for (Transform transform : transforms) {
                transform.unforce();
            }
        }

        public void force() {
            forceRender = true;
        }

        public void unforce() {
            forceRender = false;
        }

        public boolean forced() {
            return forceRender;
        }
    }
}
