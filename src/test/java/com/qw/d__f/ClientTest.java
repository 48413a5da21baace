/*
 * Checks client-side rendering and item properties. The static block builds a TestGame once and
 * each instance gets a fresh client Level; drawn reduces Example.draw's output to the first render
 * type and its first vertex, and assertVertex compares that vertex per axis within 1e-4. The tests
 * cover the bow's pull properties, each renderer's texture file and the trap's vertex under three
 * attach setups.
 */
package com.qw.d__f;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.qw.d__f.entities.SonicTrapEntity;

import example.Example;

import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ClientTest {
    static {
        // The instance is discarded; only what building it does matters, and it happens once,
        // before any test runs.
        new TestGame();
    }

    private final Level client = new Level(true);

    private static Map.Entry<RenderType, Vector3f> drawn(Entity entity) {
        // Which buffer comes first follows the map's iteration order; with nothing drawn, next()
        // throws NoSuchElementException.
        var buffer = Example.draw(entity).buffers.entrySet().iterator().next();
        return Map.entry(buffer.getKey(), buffer.getValue().vertices.get(0));
    }

    private static void assertVertex(float x, float y, float z, Vector3f vertex) {
        assertEquals(x, vertex.x, 1e-4);
        assertEquals(y, vertex.y, 1e-4);
        assertEquals(z, vertex.z, 1e-4);
    }

    @Test
    void theBowsPullPropertiesFollowTheStackInUse() {
        ItemStack bow = new ItemStack(D__f.RECON_BOW.get());
        ItemStack other = new ItemStack(D__f.RECON_BOW.get());
        ClampedItemPropertyFunction pulling = ItemProperties.getProperty(bow.getItem(), new ResourceLocation("pulling"));
        ClampedItemPropertyFunction pull = ItemProperties.getProperty(bow.getItem(), new ResourceLocation("pull"));
        Player player = new Player(client);
        // With f_35937_ true the draw starts with no arrows in the inventory.
        player.m_150110_().f_35937_ = true;
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        assertEquals(0, pulling.unclampedCall(bow, client, player, 0));

        player.useItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) {
            player.m_8119_();
        }
        assertEquals(1, pulling.unclampedCall(bow, client, player, 0));
        // other is a separate stack of the same item and reads 0, so the properties follow the
        // stack in use rather than the item.
        assertEquals(0, pulling.unclampedCall(other, client, player, 0));
        assertEquals(0.5F, pull.unclampedCall(bow, client, player, 0));
        assertEquals(0, pull.unclampedCall(other, client, player, 0));
        assertEquals(0, pull.unclampedCall(bow, client, null, 0));
    }

    @Test
    void eachRendererDrawsWithItsTexture() {
        for (Entity entity : new Entity[] {new SonicTrapEntity(client), D__f.GRENADE_ENTITY.get().create(client),
                D__f.RECON_ARROW.get().create(client)}) {
            ResourceLocation texture = drawn(entity).getKey().texture();
            // getResource returns null when no file exists at /assets/namespace/path on the
            // classpath.
            assertNotNull(ClientTest.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()));
        }
    }

    @Test
    void theTrapTurnsWithItsAttachDirection() {
        SonicTrapEntity trap = new SonicTrapEntity(client);
        // With no attach direction set the first vertex sits at y 0.201; UP moves it to -0.001 and
        // flips z, and WEST with yaw 270 moves the 0.201 onto the x axis.
        assertVertex(0.25F, 0.201F, -0.25F, drawn(trap).getValue());
        trap.setAttachDirection(Direction.UP);
        assertVertex(0.25F, -0.001F, 0.25F, drawn(trap).getValue());
        trap.setAttachDirection(Direction.WEST);
        trap.m_146922_(270);
        assertVertex(0.201F, -0.25F, 0.25F, drawn(trap).getValue());
    }
}
