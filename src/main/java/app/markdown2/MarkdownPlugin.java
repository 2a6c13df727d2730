/*
 * Adapts a markdown plugin whose behaviour is fixed by an integer mode set at construction. Mode 0
 * adds a block start factory, a span factory and a visitor, the last two registered under NodeKey.
 * Mode 1 only acts in configure: it locates a ContainerNode plugin in the registry's lists and
 * appends a ListItemBlock to its items. Otherwise configure, configureParser and configureVisitor
 * fall back to the superclass, while configureSpansFactory adds nothing.
 */
package app.markdown2;

import ai.belmetor.bug.n_2;

import markdown.SpanFactory;

import nodes.ContainerNode;
import nodes.NodeVisitor;

import parser.ParserBuilder;

import plugin.AbstractMarkdownPlugin;
import plugin.PluginRegistry;
import plugin.SpansBuilder;
import plugin.VisitorBuilder;

import registry.PluginRegistryImpl;

import blocks.ListItemBlock;

import syntax.BlockStartFactory;
import syntax.NodeKey;

import visitor.VisitorBuilderImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plugin with two variants: mode 0 adds the block syntax together with its
 * span factory and visitor, mode 1 adds a {@link ListItemBlock} to the
 * required {@link ContainerNode} plugin.
 */
public final class MarkdownPlugin extends AbstractMarkdownPlugin {

    /**
     * Only 0 and 1 change behaviour; any other value behaves like the superclass in every
     * overridden hook except configureSpansFactory, which then does nothing.
     */
    public final int mode;

    public MarkdownPlugin(final int i) {
        mode = i;
    }

    @Override
    public void configure(final PluginRegistry registry) {
        // Every mode except 1 takes the default configuration path.
        if (mode != 1) {
            super.configure(registry);
            return;
        }

        // The casts require a PluginRegistryImpl whose lists hold AbstractMarkdownPlugin
        // instances; any other registry or element type throws ClassCastException.
        final PluginRegistryImpl registryImpl = (PluginRegistryImpl) registry;
        final List plugins = (List) registryImpl.plugins;

        // look for the required plugin among the configured ones first, then among all added plugins
        AbstractMarkdownPlugin required = null;
        for (final Object candidate : (ArrayList) registryImpl.configured) {
            final AbstractMarkdownPlugin plugin = (AbstractMarkdownPlugin) candidate;
            // isAssignableFrom also matches subclasses of ContainerNode, and the first match in
            // list order wins.
            if (ContainerNode.class.isAssignableFrom(plugin.getClass())) {
                required = plugin;
                break;
            }
        }
        if (required == null) {
            for (final Object candidate : plugins) {
                final AbstractMarkdownPlugin plugin = (AbstractMarkdownPlugin) candidate;
                if (ContainerNode.class.isAssignableFrom(plugin.getClass())) {
                    required = plugin;
                    break;
                }
            }
            if (required == null) {
                throw new IllegalStateException("Requested plugin is not added: " + ContainerNode.class.getName()
                        + ", plugins: " + plugins);
            }
            // A plugin found only among the added plugins is configured here, so it has been
            // through configuration before the list item is appended to it.
            registryImpl.configurePlugin(required);
        }

        final ContainerNode containerNode = (ContainerNode) required;
        final ListItemBlock listItem = new ListItemBlock();
        // Nothing guards against repeats: each mode 1 call to configure appends another new
        // ListItemBlock.
        containerNode.items.add(listItem);
    }

    @Override
    public void configureParser(final ParserBuilder builder) {
        if (mode != 0) {
            super.configureParser(builder);
            return;
        }
        // The singleton set gives the parser exactly one new block start factory.
        builder.addBlockStarts(
                Collections.singleton(new BlockStartFactory(0)));
    }

    @Override
    public void configureSpansFactory(
            final SpansBuilder spansBuilder) {
        // There is no super call here, so modes other than 0 contribute no span factory at all.
        if (mode == 0) {
            final SpanFactory factory = new SpanFactory(9);
            ((n_2) spansBuilder).t(NodeKey.class, factory);
        }
    }

    @Override
    public void configureVisitor(final VisitorBuilder builder) {
        if (mode != 0) {
            super.configureVisitor(builder);
            return;
        }

        // The visitor is keyed by NodeKey, the same key the span factory uses in mode 0.
        final NodeVisitor visitor = new NodeVisitor(15);
        ((VisitorBuilderImpl) builder).addVisitor(NodeKey.class, visitor);

    }
}
