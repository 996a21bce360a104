/*
 * Thin factory wrapping the KeyGenParameterSpec.Builder constructor; purposes takes
 * KeyProperties.PURPOSE_* flags.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenSpecs {

    public static KeyGenParameterSpec.Builder builder(String alias, int purposes) {
        return new KeyGenParameterSpec.Builder(alias, purposes);
    }
}
