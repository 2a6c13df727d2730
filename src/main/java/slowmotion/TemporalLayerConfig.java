/*
 * TemporalLayerConfig pairs a capture frame rate with a temporal layer count as a value object. It
 * is compared field by field and printed with a fixed prefix.
 */
package slowmotion;

import app.dispatch27.AiIconPreviewProvider;

public final class TemporalLayerConfig implements AiIconPreviewProvider {
  public final float captureFrameRate;
  public final int temporalLayerCount;

  public TemporalLayerConfig(float captureFrameRate, int temporalLayerCount) {
    this.captureFrameRate = captureFrameRate;
    this.temporalLayerCount = temporalLayerCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || TemporalLayerConfig.class != o.getClass()) {
      return false;
    }
    TemporalLayerConfig other = (TemporalLayerConfig) o;
    return captureFrameRate == other.captureFrameRate && temporalLayerCount == other.temporalLayerCount;
  }

  @Override
  public final int hashCode() {
    float f = captureFrameRate;
    // The hash is (Float hash of the rate + 527) * 31 + the layer count, with int overflow
    // wrapping. For example, rate 0.0f has Float hash 0, so with 2 layers the result is 527 * 31 +
    // 2 = 16339.
    return temporalLayerCount + ((Float.valueOf(f).hashCode() + 527) * 31);
  }

  @Override
  public final String toString() {
    float f = captureFrameRate;
    int i = temporalLayerCount;
    StringBuilder sb = new StringBuilder(40);
    sb.append("smta: captureFrameRate=");
    sb.append(f);
    // The printed label is svcTemporalLayerCount rather than the field name, so anything that
    // searches this text must use the label.
    sb.append(", svcTemporalLayerCount=");
    sb.append(i);
    return sb.toString();
  }
}
