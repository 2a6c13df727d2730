/*
 * Publishes one preview entry for the icon browser, built once when the class first initializes;
 * the class is abstract and is never instantiated, so it only holds this static field.
 */
package designsystem.icon;

public abstract class AddCircleIconPreviewInfo {

   public static final weltatec.browser.BrowserComponent addCircleIconPreview;

   static {
      String group = "Default Group";
      String componentKey = "com.priraro.liskov.core.designsystem.icon_AddCircleIconPreview_null_DefaultGroup_AddCircleIconPreview-Dark_1_null";
      String name = "AddCircleIconPreview - Dark";
      AddCircleIconPreviewInfo2 componentFactory = AddCircleIconPreviewInfo2.INSTANCE;
      // The constructor receives the key, group, display name and shared factory singleton in that
      // order.
      addCircleIconPreview = new weltatec.browser.BrowserComponent(componentKey, group, name, componentFactory);
   }

}
