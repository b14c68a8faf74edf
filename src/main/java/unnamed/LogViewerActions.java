package unnamed;

/**
 * Operations the log viewer screen drives; the three ValueHolder getters return holders rather
 * than plain values.
 */
public interface LogViewerActions {
  void requestClearLogs();

  void setLogLevel(LogLevel level);

  void toggleLogSelection(int index);

  void toggleOptionsMenu();

  void toggleSelectionMode();

  void toggleSearch();

  void scrollToBottom();

  void togglePause();

  void setAutoScrollEnabled(boolean enabled);

  void updateSearchQuery(String query);

  ValueHolder getUiState();

  ValueHolder getScrollToBottomTrigger();

  ValueHolder isAtBottom();

  void clearSelection();

  void updateServiceStatus(ServiceState state);

  String getSelectedLogsText();

  String getAllLogsText();
}
