// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server, and the host registers no adapter or hook with it.
package com.ss.android.pushmanager.app;

/** Identity of a shown notification message, used to drop duplicates. */
public class NotifyMessageHelper {
  public static class NotifyMessageId {
    public final long id;
    public final long groupId;

    public NotifyMessageId(long id, long groupId) {
      this.id = id;
      this.groupId = groupId;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof NotifyMessageId)) {
        return false;
      }
      NotifyMessageId other = (NotifyMessageId) o;
      return id == other.id && groupId == other.groupId;
    }

    @Override
    public int hashCode() {
      return (int) (id ^ (id >>> 32)) * 31 + (int) (groupId ^ (groupId >>> 32));
    }
  }
}
