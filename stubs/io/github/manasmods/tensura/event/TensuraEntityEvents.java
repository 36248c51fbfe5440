// Replacement for Tensura's spiritual hurt event.
package io.github.manasmods.tensura.event;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import java.util.concurrent.atomic.AtomicReference;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public final class TensuraEntityEvents {
    public static final Event<SpiritualHurtEvent> SPIRITUAL_HURT_EVENT = new Event<>();

    public interface SpiritualHurtEvent {
        EventResult hurt(Entity victim, Entity attacker, float amount, float ratio, boolean fatal, AtomicReference<DamageSource> source);
    }
}
