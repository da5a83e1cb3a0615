package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message handed to MainActivity and MessageActivity as the "key_notification_message"
 * extra.
 */
public class NotificationMessage implements Parcelable
{
	public String title = "";
	
	public String content = "";
	
	public String url = "";
	
	public NotificationMessage()
	{
	}
	
	protected NotificationMessage(Parcel in)
	{
		title = in.readString();
		content = in.readString();
		url = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(url);
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>()
	{
		@Override
		public NotificationMessage createFromParcel(Parcel in)
		{
			return new NotificationMessage(in);
		}
		
		@Override
		public NotificationMessage[] newArray(int size)
		{
			return new NotificationMessage[size];
		}
	};
}
