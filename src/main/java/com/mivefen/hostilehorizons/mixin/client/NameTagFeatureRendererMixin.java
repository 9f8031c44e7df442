/*
 * Adds health hearts under a name tag once the name-tag renderer has built its group. The hook at
 * the end of buildGroup takes the living entity from TargetMobState and reads its custom name. It
 * then finds the first submit whose text equals that name and lays out hearts in centred rows of
 * ten. Each heart is an empty container quad, followed by a full or half fill quad if needed.
 * Quads are written to the inherited vertex builder with the submit's pose and light.
 */
package com.mivefen.hostilehorizons.mixin.client;

import com.mivefen.hostilehorizons.client.label.TargetMobState;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.NameTagFeatureRenderer;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NameTagFeatureRenderer.class)
public abstract class NameTagFeatureRendererMixin extends RenderTypeFeatureRenderer<NameTagFeatureRenderer.Submit> {

	private static final Identifier HEART_CONTAINER_TEXTURE = Identifier.withDefaultNamespace("textures/gui/sprites/hud/heart/container.png");
	private static final Identifier HEART_FULL_TEXTURE = Identifier.withDefaultNamespace("textures/gui/sprites/hud/heart/full.png");
	private static final Identifier HEART_HALF_TEXTURE = Identifier.withDefaultNamespace("textures/gui/sprites/hud/heart/half.png");
	private static final int HEART_SIZE = 5;
	private static final int HEART_SPACING = 4;
	private static final int HEART_ROW_OFFSET_Y = 12;
	private static final int MAX_HEARTS_PER_ROW = 10;
	private static final int MAX_RENDERED_HEARTS = 40;
	private static final float HEART_Z_OFFSET = -0.01F;
	private static final int WHITE_ARGB = -1;

	/**
	 * Runs after the original buildGroup body; returns early when there is no live target or the
	 * target has no custom name, because submits are matched only by that name's text.
	 */
	@Inject(method = "buildGroup", at = @At("TAIL"))
	private void hostile_horizons$buildTargetHeartGroup(FeatureFrameContext context,
			List<NameTagFeatureRenderer.Submit> submits, CallbackInfo ci) {
		LivingEntity target = TargetMobState.getCurrentTarget();
		if (target == null || !target.isAlive()) {
			return;
		}

		Component targetLabel = target.getCustomName();
		if (targetLabel == null) {
			return;
		}

		renderMatchingNameTagHearts(context.font(), submits, target, targetLabel);
	}

	private void renderMatchingNameTagHearts(Font font, List<NameTagFeatureRenderer.Submit> submits,
			LivingEntity target, Component targetLabel) {
		String targetLabelText = targetLabel.getString();

		// Matching compares plain strings, so if several submits show the same text, only the
		// first one gets hearts because of the break below.
		for (NameTagFeatureRenderer.Submit submit : submits) {
			if (!submit.text().getString().equals(targetLabelText)) {
				continue;
			}

			renderHeartsForSubmit(font, submit, target);
			break;
		}
	}

	private void renderHeartsForSubmit(Font font, NameTagFeatureRenderer.Submit submit, LivingEntity target) {
		// One health point equals one half heart.
		int currentHalfHearts = Math.max(0, (int) Math.ceil(target.getHealth()));
		// At least 1, so zero max health still yields one container; max health 19 gives ceil(19 /
		// 2.0) = 10 containers.
		int maxHalfHearts = Math.max(1, (int) Math.ceil(target.getMaxHealth()));
		int actualMaxHearts = (int) Math.ceil(maxHalfHearts / 2.0D);
		// Caps the drawing at 40 containers, which is four rows of ten.
		int renderedMaxHearts = Math.min(actualMaxHearts, MAX_RENDERED_HEARTS);
		int textWidth = font.width(submit.text());

		Matrix4fc pose = submit.pose();
		for (int heartIndex = 0; heartIndex < renderedMaxHearts; heartIndex++) {
			int row = heartIndex / MAX_HEARTS_PER_ROW;
			int column = heartIndex % MAX_HEARTS_PER_ROW;

			// The last row may be partial: with 23 hearts, row 2 holds min(23 - 20, 10) = 3.
			int heartsInThisRow = Math.min(renderedMaxHearts - (row * MAX_HEARTS_PER_ROW), MAX_HEARTS_PER_ROW);
			// Hearts start 4 apart but are 5 wide, so n hearts span 4n + 1 units; the +1 covers
			// the last heart's overhang.
			int rowWidth = heartsInThisRow * HEART_SPACING + 1;
			// Centres the row under the text: with text width 40 and 3 hearts, the row width is
			// 13, so the row starts at x + 13.5.
			float rowStartX = submit.x() + (textWidth - rowWidth) / 2.0F;
			float x = rowStartX + (column * HEART_SPACING);
			// Rows begin 12 units below the tag and step down by the heart size.
			float y = submit.y() + HEART_ROW_OFFSET_Y + (row * HEART_SIZE);

			// A container is drawn for every slot; any fill quad is submitted afterwards at the
			// same position.
			drawHeart(HEART_CONTAINER_TEXTURE, pose, x, y, submit.lightCoords());
			drawFilledHeart(heartIndex, currentHalfHearts, pose, x, y, submit.lightCoords());
		}
	}

	/**
	 * Heart k covers half hearts 2k+1 and 2k+2: with 5 half hearts, heart 2 (5 and 6) gets the
	 * half texture and heart 3 gets no fill.
	 */
	private void drawFilledHeart(int heartIndex, int currentHalfHearts, Matrix4fc pose, float x, float y, int lightCoords) {
		int firstHalf = heartIndex * 2 + 1;
		int secondHalf = heartIndex * 2 + 2;

		if (currentHalfHearts >= secondHalf) {
			drawHeart(HEART_FULL_TEXTURE, pose, x, y, lightCoords);
		} else if (currentHalfHearts >= firstHalf) {
			drawHeart(HEART_HALF_TEXTURE, pose, x, y, lightCoords);
		}
	}

	private void drawHeart(Identifier texture, Matrix4fc pose, float x, float y, int lightCoords) {
		// Each texture has its own render type, so the builder is looked up on every call.
		VertexConsumer vertexConsumer = this.getVertexBuilder(getHeartRenderType(texture));
		float x2 = x + HEART_SIZE;
		float y2 = y + HEART_SIZE;

		// Corners go (x, y2), (x2, y2), (x2, y), (x, y), with v rising with y across the 5 by 5
		// quad.
		addHeartVertex(vertexConsumer, pose, x, y2, 0.0F, 1.0F, lightCoords);
		addHeartVertex(vertexConsumer, pose, x2, y2, 1.0F, 1.0F, lightCoords);
		addHeartVertex(vertexConsumer, pose, x2, y, 1.0F, 0.0F, lightCoords);
		addHeartVertex(vertexConsumer, pose, x, y, 0.0F, 0.0F, lightCoords);
	}

	private static void addHeartVertex(VertexConsumer vertexConsumer, Matrix4fc pose, float x, float y, float u,
			float v, int lightCoords) {
		// The small negative Z places the quad just off the tag plane; white colour leaves the
		// texture's colours as they are.
		vertexConsumer.addVertex(pose, x, y, HEART_Z_OFFSET)
				.setColor(WHITE_ARGB)
				.setUv(u, v)
				.setOverlay(OverlayTexture.NO_OVERLAY)
				.setLight(lightCoords)
				.setNormal(0.0F, 0.0F, 1.0F);
	}

	private static RenderType getHeartRenderType(Identifier texture) {
		return RenderTypes.entityTranslucent(texture);
	}
}
