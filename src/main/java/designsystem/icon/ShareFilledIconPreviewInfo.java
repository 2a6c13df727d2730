/*
 * Creates once, at static initialization, the Static Icons browser entry for ShareFilledIcon and
 * keeps it in a public constant.
 */
package designsystem.icon;

public abstract class ShareFilledIconPreviewInfo {

   public static final weltatec.browser.BrowserComponent shareFilledIconPreview;

   static {
      String group = "Static Icons";
      String componentKey = "com.priraro.liskov.core.designsystem.icon_ShareFilledIconPreview_null_StaticIcons_ShareFilledIcon_0_null";
      String name = "ShareFilledIcon";
      ShareFilledIconPreviewInfo2 componentFactory = ShareFilledIconPreviewInfo2.INSTANCE;
      // The constructor is given the key, group, name and the shared ShareFilledIconPreviewInfo2
      // singleton, in that order.
      shareFilledIconPreview = new weltatec.browser.BrowserComponent(componentKey, group, name, componentFactory);
   }

}
