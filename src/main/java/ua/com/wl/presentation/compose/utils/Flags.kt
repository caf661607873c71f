package ua.com.wl.presentation.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A flag kept across recompositions, false at first. */
@Composable
fun rememberFlag(): MutableState<Boolean> = remember { mutableStateOf(false) }
