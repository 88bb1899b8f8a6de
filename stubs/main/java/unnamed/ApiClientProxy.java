package unnamed;

/**
 * Stand-in for the push SDK's proxy around the Google API client (not served by any registry).
 */
public class ApiClientProxy {
}
