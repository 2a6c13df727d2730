/*
 * Carries the state of ArticleRepository.syncArticleLinks across suspensions and re-enters it,
 * passing itself, once the awaited work completes.
 */
package app.articles2;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class ResumeB extends CoroutineContinuation {
   /**
    * links, savedRepository, existing, updated and selections are set and read only by the
    * repository method, never by this class.
    */
   public List links;
   public ArticleRepository savedRepository;
   public List existing;
   public List updated;
   public ArticleSelections selections;
   public Object result;
   public int label;
   /**
    * Fixed at construction, so every resume re-enters on the same repository.
    */
   public final ArticleRepository repository;

   public ResumeB(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.syncArticleLinks(this.repository, null, this);
   }
}
