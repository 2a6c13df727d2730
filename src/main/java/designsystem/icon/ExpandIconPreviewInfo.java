/*
 * Builds the browser entry for the dark ExpandIconPreview in the default group once, at static
 * initialization, and keeps it in a single public constant.
 */
package designsystem.icon;

public abstract class ExpandIconPreviewInfo {

   public static final weltatec.browser.BrowserComponent expandIconPreview;

   static {
      String group = "Default Group";
      String componentKey = "com.priraro.liskov.core.designsystem.icon_ExpandIconPreview_null_DefaultGroup_ExpandIconPreview-Dark_1_null";
      String name = "ExpandIconPreview - Dark";
      ExpandIconPreviewInfo2 componentFactory = ExpandIconPreviewInfo2.INSTANCE;
      // The shared ExpandIconPreviewInfo2 singleton is passed as the factory after the key, group
      // and name.
      expandIconPreview = new weltatec.browser.BrowserComponent(componentKey, group, name, componentFactory);
   }

}
