/*
 * Declares a curve's speed, looping flag and value at a normalized time.
 */
package unnamed;

public interface AnimationCurve {
    float getSpeed();

    boolean isLooping();

    float getInterpolation(float normalizedTime);
}
