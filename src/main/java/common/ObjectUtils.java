package common;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null-safe equality and hashing for option classes.
 */
public final class ObjectUtils
{
	private ObjectUtils()
	{
	}
	
	public static boolean equal(Object a, Object b)
	{
		return Objects.equals(a, b);
	}
	
	public static int hash(Object... values)
	{
		return Arrays.hashCode(values);
	}
}
