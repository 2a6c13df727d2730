/*
 * Builds a single LayoutNode once, during class initialization. The node is for an abstract class
 * whose simple name is the last segment of ApiService.typeName, placed under
 * ApiService.containerName in the default module. It gets the default access and one IN-variance
 * type parameter named T, and only then its ClassTypeConstructor, before it is published as
 * typeParam. A null along the way ends class initialization with an exception, and later uses of
 * the class then fail as well.
 */
package app.core.lazy;

import app.lazy.ArticleFragment;
import app.lazy.Attributes;
import app.lazy.CrashSession;
import app.nullability.ChapterBodyItemsKt;

import descriptors.AuthDebugIapsViewModel;
import descriptors.ContextMenuItems;
import descriptors.ConvivaConnector;
import descriptors.ItemsSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import modules.DefaultModule;
import modules.DefaultModules;

import names.ClassName;
import names.SimpleName;

import nodes.AppComponent;
import nodes.DeclarationNode;
import androidx.compose.ui.node.LayoutNode;
import nodes.MediaToLiveEvent;

import types.ClassTypeConstructor;
import types.Variance;

public abstract class TypeParamHolder {
    public static final LayoutNode typeParam;

    static {
        DefaultModules defaultModules = DefaultModules.instance;
        DefaultModule defaultModule = DefaultModules.module;
        ClassName className = ApiService.containerName;
        AppComponent appComponent = new AppComponent(defaultModule, className, 0);
        AuthDebugIapsViewModel authDebugIapsViewModel = AuthDebugIapsViewModel.CLASS;
        SimpleName simpleName = ApiService.typeName.lastName();
        Attributes attributes = CrashSession.defaults;
        LayoutNode layoutNode = new LayoutNode(appComponent, simpleName, attributes);
        layoutNode.modality = ItemsSource.ABSTRACT;
        ChapterBodyItemsKt access = ConvivaConnector.defaultAccess;
        // A null default access reports code 9 and throws NullPointerException from the static
        // block, which the JVM surfaces as ExceptionInInitializerError.
        if (access == null) {
            LayoutNode.reportNull(9);
            throw null;
        }
        layoutNode.access = access;
        // A single type parameter "T" with IN variance.
        List list = CollectionsKt.listOf(MediaToLiveEvent.createTypeParameter(layoutNode, Variance.IN_VARIANCE, SimpleName.fromString("T"), 0, attributes));
        if (list == null) {
            LayoutNode.reportNull(14);
            throw null;
        }
        // typeParameters may be set only once; a node that already has them throws
        // IllegalStateException naming the node.
        if (layoutNode.typeParameters != null) {
            throw new IllegalStateException("Type parameters are already set for " + layoutNode.getName());
        }
        // Copied into a new ArrayList, so the node keeps its own list rather than the one returned
        // by listOf.
        layoutNode.typeParameters = new ArrayList(list);
        ArrayList arrayList = layoutNode.supertypes;
        ArticleFragment storage = layoutNode.storage;
        // Must follow the typeParameters assignment, because the constructor receives that field's
        // current value, which is null before that step.
        layoutNode.typeConstructor = new ClassTypeConstructor(layoutNode, layoutNode.typeParameters, arrayList, storage);
        Set<ContextMenuItems> set = Collections.EMPTY_SET;
        if (set == null) {
            LayoutNode.reportNull(13);
            throw null;
        }
        for (ContextMenuItems item : set) {
            ((DeclarationNode) item).type = layoutNode.toType();
        }
        typeParam = layoutNode;
    }
}
