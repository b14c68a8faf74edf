package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Operations the log viewer screen drives; the three StateFlow getters return flows rather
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

  StateFlow getUiState();

  StateFlow getScrollToBottomTrigger();

  StateFlow isAtBottom();

  void clearSelection();

  void updateServiceStatus(ServiceState state);

  String getSelectedLogsText();

  String getAllLogsText();
}
