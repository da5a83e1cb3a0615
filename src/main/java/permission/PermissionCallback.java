package permission;

import java.util.List;

/**
 * Answer to a runtime permission request made through BaseActivity.requestPermissions.
 */
public interface PermissionCallback
{
	void onGranted();
	
	void onDenied(List<String> deniedPermissions);
}
