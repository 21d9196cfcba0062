/*
 * Interpolator that swings around 1 with shrinking amplitude, following 1 -
 * e^(-t/damping)·cos(frequency·t).
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    
    public double damping = 1;  //defaults, can be overridden in constructor
    public double frequency = 10;
    
    public ElasticInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0; with damping 1 and frequency 10, input 1 gives 1 + 0.368·0.839 ≈ 1.31,
        // so the end overshoots 1.
        double value = -Math.pow(Math.E, -input / damping) * Math.cos(frequency * input) + 1;

        return (float)value;
    }
}
