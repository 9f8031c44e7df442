/*
 * Client entry point: when the client initializes, it only installs the per-tick crosshair label
 * controller.
 */
package com.mivefen.hostilehorizons.client;

import com.mivefen.hostilehorizons.client.label.TargetLabelController;

import net.fabricmc.api.ClientModInitializer;

public final class HostileHorizonsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        TargetLabelController.register();
    }
}
