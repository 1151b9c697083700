/*
 * Builds a ghast soul mesh of a 10-unit cube body with four 2x6x2 tentacles hanging from a group
 * pivot at its underside, then poses it every frame from a GhastSoulRenderState. createBodyLayer
 * names each part, and the constructor later looks the parts up by those names, so "body",
 * "tentacles" and "tentacle1" to "tentacle4" must match in both places. Each frame, method_2819
 * bobs the body and the tentacle group by the same offset. It also leans every tentacle by the
 * smoothed tilt that the renderer wrote into the state, plus a small phase-shifted sway.
 */
package com.talletro.ghastlings.client.model;

import com.talletro.ghastlings.client.render.GhastSoulRenderState;

import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class GhastSoulModel extends class_583<GhastSoulRenderState> {
    private final class_630 body;
    private final class_630 tentaclesGroup;
    private final class_630 tentacle1;
    private final class_630 tentacle2;
    private final class_630 tentacle3;
    private final class_630 tentacle4;

    public GhastSoulModel(class_630 root) {
        super(root);
        this.body = root.method_32086("body");
        this.tentaclesGroup = root.method_32086("tentacles");
        // The tentacles are children of the tentacle group, not of the root, so they are looked up
        // from tentaclesGroup.
        this.tentacle1 = this.tentaclesGroup.method_32086("tentacle1");
        this.tentacle2 = this.tentaclesGroup.method_32086("tentacle2");
        this.tentacle3 = this.tentaclesGroup.method_32086("tentacle3");
        this.tentacle4 = this.tentaclesGroup.method_32086("tentacle4");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Body - 10x10x10 cube at y = 16
        root.method_32117("body",
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32098(-5.0f, -5.0f, -5.0f, 10.0f, 10.0f, 10.0f, class_5605.field_27715),
            class_5603.method_32090(0.0f, 16.0f, 0.0f));

        // Tentacles group - attach at bottom of body (y=21 = body y16 + 5)
        class_5610 tentacles = root.method_32117("tentacles",
            class_5606.method_32108(),
            class_5603.method_32090(0.0f, 21.0f, 0.0f));

        // 4 tentacles below the body
        tentacles.method_32117("tentacle1",
            class_5606.method_32108()
                .method_32101(0, 20)
                .method_32098(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f, class_5605.field_27715),
            class_5603.method_32090(-3.0f, 0.0f, -3.0f));

        // All four tentacles use texture offset 0,20, so they draw the same texels. Their pivots
        // sit at x and z of plus or minus 3, one under each corner of the body. Each cube starts
        // at its pivot (y 0 to 6), so rotating a tentacle swings it from its top.
        tentacles.method_32117("tentacle2",
            class_5606.method_32108()
                .method_32101(0, 20)
                .method_32098(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f, class_5605.field_27715),
            class_5603.method_32090(3.0f, 0.0f, -3.0f));

        tentacles.method_32117("tentacle3",
            class_5606.method_32108()
                .method_32101(0, 20)
                .method_32098(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f, class_5605.field_27715),
            class_5603.method_32090(-3.0f, 0.0f, 3.0f));

        tentacles.method_32117("tentacle4",
            class_5606.method_32108()
                .method_32101(0, 20)
                .method_32098(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f, class_5605.field_27715),
            class_5603.method_32090(3.0f, 0.0f, 3.0f));

        // 64x64 texture
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(GhastSoulRenderState state) {
        super.method_2819(state);

        // Feeds the sine waves below, so the animation depends only on this age value and needs no
        // stored phase.
        float time = state.field_53328;  // age in ticks

        // Idle floating animation (sine wave)
        float floatOffset = class_3532.method_15374(time * 0.1f) * 0.5f;
        // floatOffset stays within plus or minus 0.5 and repeats about every 63 ticks (2π/0.1).
        // Both the body and the group get the same offset, which keeps the 5-unit gap between body
        // centre and tentacle root. Moving only one of them would pull the tentacles away from the
        // body.
        this.body.field_3656 = 16.0f + floatOffset;
        this.tentaclesGroup.field_3656 = 21.0f + floatOffset;

        // Use smoothed orientation that matches entity movement
        float smoothBackwardTilt = state.smoothBackwardTilt;
        // Both values come from the renderer's exponential moving average. The shown renderers
        // clamp them to plus or minus 0.25.
        float smoothSideTilt = state.smoothSideTilt;

        // Tentacle animation - gentle swaying on top of the movement tilt
        float baseSwing = 0.03f;  // Very subtle base swing
        // The four waves are 1.2 radians apart and repeat about every 52 ticks (2π/0.12), so the
        // tentacles ripple in turn instead of together. For example, at time 0: baseAnim1 = 0 and
        // baseAnim2 = sin(1.2) × 0.03 ≈ 0.028.
        float baseAnim1 = class_3532.method_15374(time * 0.12f) * baseSwing;
        float baseAnim2 = class_3532.method_15374(time * 0.12f + 1.2f) * baseSwing;
        float baseAnim3 = class_3532.method_15374(time * 0.12f + 2.4f) * baseSwing;
        float baseAnim4 = class_3532.method_15374(time * 0.12f + 3.6f) * baseSwing;

        // Every tentacle gets the same movement lean in both rotation fields, so the set leans as
        // one. The sway then offsets each tentacle slightly.
        this.tentacle1.field_3654 = smoothBackwardTilt + baseAnim1;
        this.tentacle1.field_3674 = smoothSideTilt + baseAnim1;

        this.tentacle2.field_3654 = smoothBackwardTilt + baseAnim2;
        // Tentacles 2 and 4 (x = +3) subtract their sideways sway, while 1 and 3 (x = −3) add it,
        // so the left and right pairs sway sideways in mirror.
        this.tentacle2.field_3674 = smoothSideTilt - baseAnim2;

        this.tentacle3.field_3654 = smoothBackwardTilt + baseAnim3;
        this.tentacle3.field_3674 = smoothSideTilt + baseAnim3;

        this.tentacle4.field_3654 = smoothBackwardTilt + baseAnim4;
        this.tentacle4.field_3674 = smoothSideTilt - baseAnim4;
    }
}
