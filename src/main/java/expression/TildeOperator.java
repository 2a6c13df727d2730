/*
 * Reduces a matched pair of tilde delimiter runs into a TildeNode that wraps the nodes between
 * them. Both the prefix and the suffix are '~' with precedence 1. reduce reports how many
 * delimiter tokens it used, or 0 when it declines the pair.
 */
package expression;

import com.google.android.gms.internal.ads.ko1;

import app.di4.ComposeErrorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import markup.TildeNode;

import nodes.TextNode;
import nodes.TreeNode;

import operators.ExpressionOperator;

import spans.SpanCollector;

import tokens.TokenRun;

public final class TildeOperator implements ExpressionOperator {
   @Override
   public final char getPrefixSymbol() {
      return '~';
   }

   @Override
   public final char getSuffixSymbol() {
      return '~';
   }

   @Override
   public final int getPrecedence() {
      return 1;
   }

   @Override
   public final int reduce(TokenRun lhs, TokenRun rhs) {
      ArrayList<TextNode> leftTokens = lhs.tokens;
      ArrayList<TextNode> rightTokens = rhs.tokens;
      // Only runs of equal length, up to 2, match. For example, "~~a~~" gives runs of 2 and 2 and
      // returns 2, while "~a~~" gives 1 and 2 and returns 0.
      if (leftTokens.size() == rightTokens.size() && leftTokens.size() <= 2) {
         TreeNode activeNode = (TextNode)ComposeErrorFactory.elementAt(1, leftTokens);
         TildeNode newNode = new TildeNode();
         SpanCollector pool = new SpanCollector();
         // Spans are gathered in document order: the opening delimiters first, then each enclosed
         // node's spans, then the closing delimiters.
         pool.addAllFrom((List)lhs.openers(leftTokens.size()));
         TextNode endToken = rightTokens.get(0);
         TreeNode previousNode = activeNode.next;
         ko1 nodeIterator = new ko1(previousNode, endToken);

         // Each node the iterator yields between the opener and the closer is appended under
         // newNode, and its spans are added to the pool.
         while (nodeIterator.hasNext()) {
            TreeNode node = (TreeNode)nodeIterator.next();
            newNode.appendChild(node);
            pool.addAll(node.getSpans());
         }

         pool.addAllFrom((List)rhs.closers(rightTokens.size()));
         List items = pool.items;
         // A collector that gathered nothing yields an empty list rather than null.
         newNode.setSpans(items != null ? items : Collections.EMPTY_LIST);
         // newNode has its links cleared before the splice below sets next, prev and parent fresh.
         newNode.unlink();
         // Insert the new node directly after the opening token
         TreeNode activeNext = activeNode.next;
         newNode.next = activeNext;
         if (activeNext != null) {
            activeNext.prev = newNode;
         }

         newNode.prev = activeNode;
         activeNode.next = newNode;
         TreeNode parent = newNode.parent = activeNode.parent;
         // If the opener was its parent's last child, the new node becomes lastChild, so the
         // parent's end pointer stays correct.
         if (newNode.next == null) {
            parent.lastChild = newNode;
         }

         return leftTokens.size();
      } else {
         return 0;
      }
   }
}
