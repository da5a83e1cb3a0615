package auth.api;

/**
 * Options type that UnsupportedClientBuilder expects.
 */
interface ClientOptions
{
}
