package logging;

/**
 * The name some callers use for the log facade; all members are those of Logger2.
 */
public class Logger extends Logger2 {
}
