/*
 * Interface with one callback for a show event and one for a dismiss event.
 */
package download.aidl;

public interface ActionCallback {

    void onShow();

    void onDismiss();
}
