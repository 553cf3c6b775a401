/* Stand-in for Google Mobile Ads (not served here): the initialization status and its listener. */
package i3;

public interface a_2 {
}
