package unnamed;

/**
 * The token that marks a leader invite clipboard text as handled (AppPrefs keeps the last one):
 * the same text, surrounding blanks aside, always gives the same token.
 */
public final class LeaderInviteClipboard {
    private LeaderInviteClipboard() {
    }

    public static long leaderInviteClipboardToken(String text) {
        // 64-bit FNV-1a over the trimmed text's chars.
        long hash = 0xcbf29ce484222325L;
        String trimmed = text.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            hash ^= trimmed.charAt(i);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
