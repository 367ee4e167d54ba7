/*
 * Options object with no settings, shared through INSTANCE. equals treats any two instances as
 * equal, because every Objects.equal call compares null with null. hashCode hashes a fixed array,
 * so all instances share one hash code and stay consistent with equals.
 */
package signin;

import androidx.annotation.NonNull;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class DefaultSignInOptions implements Api.ApiOptions.Optional {
  @NonNull
  public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof DefaultSignInOptions)) return false;
    if (!Objects.equal(null, null) || !Objects.equal(null, null))
      return false;
    if (!Objects.equal(null, null) || !Objects.equal(null, null)) return false;
    if (!Objects.equal(null, null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
  }
}
