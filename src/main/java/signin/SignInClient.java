package signin;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * The sign-in client that auth.api builds, on Play services' own.
 */
public class SignInClient extends SignInClientImpl
{
	public static final int CLIENT_VERSION = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
	
	public SignInClient(Context context, Looper looper, boolean isSignInClient, ClientSettings clientSettings, Bundle options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
	{
		super(context, looper, isSignInClient, clientSettings, options, connectionCallbacks, connectionFailedListener);
	}
	
	public static Bundle createOptions(ClientSettings clientSettings)
	{
		return createBundleFromClientSettings(clientSettings);
	}
}
