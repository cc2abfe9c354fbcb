// Stand-in for Fabric Loader's Mixin service bootstrap: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.loader.stub;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class ServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "GoodMC stand-in loader";
    }

    @Override
    public String getServiceClassName() {
        return MixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
