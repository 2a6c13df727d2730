package designsystem.icon;

public abstract class ShareFilledIconPreviewInfo {

   public static final fy.c_2 shareFilledIconPreview;

   static {
      String group = "Static Icons";
      String componentKey = "com.priraro.liskov.core.designsystem.icon_ShareFilledIconPreview_null_StaticIcons_ShareFilledIcon_0_null";
      String name = "ShareFilledIcon";
      ShareFilledIconPreviewInfo2 componentFactory = ShareFilledIconPreviewInfo2.INSTANCE;
      shareFilledIconPreview = new fy.c_2(componentKey, group, name, componentFactory);
   }

}
