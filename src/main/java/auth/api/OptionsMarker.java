package auth.api;

/**
 * Marker argument of the AuthOptions constructor.
 */
final class OptionsMarker
{
}
