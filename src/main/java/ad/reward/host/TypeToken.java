/*
 * Marker interface bound to an AdInfo subtype; it declares no methods.
 */
package ad.reward.host;

import ad.sdk.core.base.host.data.AdInfo;

public interface TypeToken<T extends AdInfo> {
}
