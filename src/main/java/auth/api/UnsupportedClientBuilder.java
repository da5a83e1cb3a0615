/*
 * Client builder whose buildClient never returns a client: it casts the options and then throws,
 * so any caller asking it for a client gets an exception.
 */
package auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder
{
	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
	{
		// Options that are not a ClientOptions fail here with a ClassCastException before the
		// throw below is reached.
		ClientOptions options = (ClientOptions) object;
		// Always fails with a NullPointerException.
		throw null;
	}
}
