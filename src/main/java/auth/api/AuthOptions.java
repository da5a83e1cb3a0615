/*
 * Holds the sign-in options handed to the auth API as its Api.ApiOptions, with DEFAULT_OPTIONS as
 * a shared instance. The constructor stores fixed defaults and ignores its arguments, so equals
 * and hashCode decide from those defaults. As a result, any two instances compare equal and share
 * one hash code.
 */
package auth.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class AuthOptions implements Api.ApiOptions
{
	/**
	 * Built with every flag false and every value null, matching what the constructor stores
	 * anyway.
	 */
	public final static AuthOptions DEFAULT_OPTIONS = new AuthOptions(false, false, null, false, null, null, false, null, null, null);
	
	private final String serverClientId;
	private final String hostedDomain;
	private final String accountName;
	private final boolean includeAuthCode;
	private final boolean forceCodeForRefreshToken;
	private final boolean requestIdToken;
	private final boolean requestProfile;
	/**
	 * Boxed Long so the field can hold null; the constructor always stores null here.
	 */
	private final Long expiresAtMillis;
	private final Long issuedAtMillis;
	
	// The arguments are ignored; every instance holds the default values.
	AuthOptions(boolean includeAuthCode, boolean forceCodeForRefreshToken, String serverClientId, boolean requestIdToken, String hostedDomain, String accountName, boolean requestProfile, Long expiresAtMillis, Long issuedAtMillis, OptionsMarker marker)
	{
		this.includeAuthCode = false;
		this.forceCodeForRefreshToken = false;
		this.serverClientId = null;
		this.requestIdToken = false;
		this.requestProfile = false;
		this.hostedDomain = null;
		this.accountName = null;
		this.expiresAtMillis = null;
		this.issuedAtMillis = null;
	}
	
	@Override
	public final boolean equals(Object object)
	{
		// Same-reference shortcut before any field is compared.
		if (object == this)
		{
			return true;
		}
		// A null argument also ends here, since instanceof is false for null.
		if (!(object instanceof AuthOptions))
		{
			return false;
		}
		AuthOptions other = (AuthOptions) object;
		return this.includeAuthCode == other.includeAuthCode && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
	}
	
	@Override
	public final int hashCode()
	{
		// Objects.hashCode hashes its arguments as one array, so equal field values in the same
		// positions give equal hashes.
		return Objects.hashCode(this.includeAuthCode, this.forceCodeForRefreshToken, null, this.requestIdToken, this.requestProfile, null, null, null, null);
	}
}
