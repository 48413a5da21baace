/*
 * An arrow item with default properties, used as ammunition by the recon bow.
 */
package com.qw.d__f.item;

import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;

/**
 * 侦察箭物品
 * 作为侦察弓的弹药。
 *
 * @see com.qw.d__f.entities.ReconArrowEntity
 */
public class ReconArrowItem extends ArrowItem {
    public ReconArrowItem() {
        super(new Properties());
    }
}
