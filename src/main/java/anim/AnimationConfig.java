package anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An attention animation for icons, set up through AnimationConfigBuilder. Type 0 fades the view
 * in; type 1 pops it (scales it up past its size and back about its centre). offset shifts the
 * start within the first run, delay postpones it.
 */
public class AnimationConfig extends Animation {
    public static final int TYPE_FADE = 0;
    public static final int TYPE_POP = 1;

    private final int type;
    private final float offset;
    private float pivotX;
    private float pivotY;

    private AnimationConfig(AnimationConfigBuilder builder) {
        this.type = builder.type;
        this.offset = builder.offset;
        setStartOffset(builder.delay);
        setDuration(builder.duration);
        setRepeatCount(builder.repeatCount);
        setRepeatMode(builder.repeatMode);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float time = Math.min(1f, interpolatedTime + offset);
        if (type == TYPE_FADE) {
            t.setAlpha(time);
            return;
        }
        // Up to 1.2x at a third of the run, then settles back to 1x.
        float scale = time < 1f / 3f ? 1f + 0.6f * time : 1.2f - 0.3f * (time - 1f / 3f);
        t.getMatrix().setScale(scale, scale, pivotX, pivotY);
    }

    public static class AnimationConfigBuilder {
        private int type = TYPE_POP;
        private long delay;
        private float offset;
        private long duration = 1000;
        private int repeatCount;
        private int repeatMode = Animation.RESTART;

        public AnimationConfigBuilder type(int type) {
            this.type = type;
            return this;
        }

        public AnimationConfigBuilder delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationConfigBuilder offset(float offset) {
            this.offset = offset;
            return this;
        }

        public AnimationConfigBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationConfigBuilder repeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public AnimationConfigBuilder repeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public AnimationConfig build() {
            return new AnimationConfig(this);
        }
    }
}
