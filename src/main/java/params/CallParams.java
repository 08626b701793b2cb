package params;

/** The parameters of a billing call. */
public class CallParams {
}
