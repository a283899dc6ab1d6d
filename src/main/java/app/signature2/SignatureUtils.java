/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate and checks it against a
 * caller-supplied list of fingerprint strings.
 */
package app.signature2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.List;

public abstract class SignatureUtils {
	public static boolean matchesSignature(Context context, List whitelist) {
		if (whitelist == null || whitelist.size() == 0) {
			return false;
		}

		// Case-insensitive substring test, so an entry matches if it equals any part of the
		// colon-separated fingerprint.
		final String signatureSha1 = getSignatureSha1(context).toLowerCase();
		for (final String s : (List<String>) whitelist) {
			if (signatureSha1.contains(s.toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	public static String getSignatureSha1(Context context) {
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			final Signature[] sigs = packageInfo.signatures;
			// "SHA" selects SHA-1 in the standard Java providers, which gives a 20-byte digest.
			final MessageDigest md = MessageDigest.getInstance("SHA");
			md.update(sigs[0].toByteArray());
			final byte[] digest = md.digest();
			final StringBuilder toRet = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xff avoids sign extension: byte -1 becomes "ff", and byte 5
				// becomes "5", padded below to "05"; 20 bytes give 59 characters with colons.
				String s = Integer.toHexString(digest[i] & 0xff);
				if (s.length() < 2) {
					s = "0" + s;
				}
				toRet.append(s);
				if (i < digest.length - 1) {
					toRet.append(":");
				}
			}
			return toRet.toString();
		} catch (final Exception e) {
			return "";
		}
	}
}
