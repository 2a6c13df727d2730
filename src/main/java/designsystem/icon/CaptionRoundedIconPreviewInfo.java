/*
 * Registers a single browser component for CaptionRoundedIcon under the Static Icons group,
 * created once during static initialization of this never-instantiated class.
 */
package designsystem.icon;

public abstract class CaptionRoundedIconPreviewInfo {

   public static final weltatec.browser.BrowserComponent captionRoundedIconPreview;

   static {
      String group = "Static Icons";
      String componentKey = "com.priraro.liskov.core.designsystem.icon_CaptionRoundedIconPreview_null_StaticIcons_CaptionRoundedIcon_0_null";
      String name = "CaptionRoundedIcon";
      CaptionRoundedIconPreviewInfo2 componentFactory = CaptionRoundedIconPreviewInfo2.INSTANCE;
      // Arguments go in key, group, name, factory order, and the factory is the shared INSTANCE
      // singleton rather than a new object.
      captionRoundedIconPreview = new weltatec.browser.BrowserComponent(componentKey, group, name, componentFactory);
   }

}
