/*
 * Single callback asking the implementer to show its no-root dialog.
 */
package nortevik.lucky.patcher.user.root.download.listeners;

public interface ShowNoRootDialog {

  public void showNoRootDialog();

}
