/*
 * Asynchronous source of an installation ID and its token, each returned as a Task.
 */
package installations.api;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

public interface InstallationsTokenSource
{
	Task<String> getId();
	
	Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
