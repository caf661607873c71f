package ua.com.wl.presentation.screens

/** A screen's load state; [error] is what the error page explains. */
data class UiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Throwable? = null,
)

enum class UiEvent { LOAD, REFRESH }
