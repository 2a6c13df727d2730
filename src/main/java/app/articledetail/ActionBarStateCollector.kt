/*
 * Steps the view model's text scale one size down when direction is 0 and one size up for any
 * other value. It does nothing once the scale has reached the default going down, or textScaleXxl
 * going up. Each new scale goes first to the update use case, then is applied to the view model.
 */
package app.articledetail

import app.textscale.TextScale

suspend fun collectActionBarState(viewModel: ArticleDetailViewModel, direction: Int) {
    if (direction == 0) {
        if (viewModel.textScale > viewModel.textScaleDefault) {
            // For example, L going down becomes M, and XL going up becomes XXL.
            val newScale = when (viewModel.textScale) {
                TextScale.XXL -> TextScale.XL
                TextScale.XL -> TextScale.L
                TextScale.L -> TextScale.M
                TextScale.M,
                TextScale.S -> TextScale.S
            }
            viewModel.updateTextScaleUseCase.processAction(newScale)
            ArticleDetailViewModel.applyTextScale(viewModel, newScale)
        }
    } else {
        if (viewModel.textScale < viewModel.textScaleXxl) {
            val newScale = when (viewModel.textScale) {
                TextScale.S -> TextScale.M
                TextScale.M -> TextScale.L
                TextScale.L -> TextScale.XL
                TextScale.XL,
                TextScale.XXL -> TextScale.XXL
            }
            viewModel.updateTextScaleUseCase.processAction(newScale)
            ArticleDetailViewModel.applyTextScale(viewModel, newScale)
        }
    }
}
