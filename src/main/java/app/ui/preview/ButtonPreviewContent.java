/*
 * Two-argument function that renders one of three button variants on the owner, passing along the
 * stored content and changed flags. The first argument is used as the Composer and the second is
 * ignored, and the result is always Unit.
 */
package app.ui.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonPreviewContent implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object left, Object right) {


// variant 0 picks Primary, 1 picks Accent, and any other value, negatives included, picks
// Secondary. Each call ORs 1 into changedFlags before updateChangedFlags adjusts it.
if(variant==0) {
                    owner.Primary(content, (Composer) left, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                
} else if(variant==1) {
                    owner.Accent(content, (Composer) left, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                 
} else {
    owner.Secondary(content, (Composer) left, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
              
}
                return Unit.INSTANCE;
                
    }

public final int variant;
/**
 * The arguments arrive as owner, content, changedFlags and then variant, so the last int selects
 * the button and the third is the flag bits.
 */
public ButtonPreviewContent(StatusBadges ks,Function2 cf,int b,int a) {
  variant=a;
  owner=ks;
  content=cf;
  changedFlags=b;
}

public final StatusBadges owner;

public final Function2 content;


public final int changedFlags;

}
