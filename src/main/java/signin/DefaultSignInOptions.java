package signin;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

import common.ObjectHelper;

public final class DefaultSignInOptions implements com.google.android.gms.common.api.a_2.d_2 {
  @RecentlyNonNull
  public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof DefaultSignInOptions)) return false;
    DefaultSignInOptions other_opt = (DefaultSignInOptions) obj;
    if (!ObjectHelper.equal(null, null) || !ObjectHelper.equal(null, null))
      return false;
    if (!ObjectHelper.equal(null, null) || !ObjectHelper.equal(null, null)) return false;
    if (!ObjectHelper.equal(null, null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
  }
}
