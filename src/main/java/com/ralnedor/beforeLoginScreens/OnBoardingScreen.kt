/*
 * Signs a user in or up with an email and a password typed into two fields. Each button builds an
 * AuthUser from the current text, asks AuthViewModel for a result flow and hands that flow to
 * collectResult. collectResult drives a loading flag and, on success, moves to the home route with
 * the back stack cleared. While the flag is set, a spinner replaces both buttons, so this screen
 * cannot start a second request until a result arrives.
 */
package com.ralnedor.beforeLoginScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ralnedor.firebaseAuth.AuthUser
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily
import com.ralnedor.utils.ResultState
import com.ralnedor.viewmodels.AuthViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * By default, hiltViewModel supplies AuthViewModel scoped to this back stack entry, and a caller
 * may pass its own instance.
 */
@Composable
fun OnBoardingScreen(navController: NavController, viewModel: AuthViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps these values across recompositions, but only while this screen stays in
    // composition.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }

    // Sign-up and sign-in report the same way: progress while Loading, then a message.
    fun collectResult(result: Flow<ResultState<String>>) {
        // The collection runs in the composition's scope. It is cancelled when the screen leaves
        // composition, which includes after the success navigation below.
        scope.launch {
            result.collect {
                when (it) {
                    is ResultState.Loading -> isLoading = true
                    is ResultState.Success -> {
                        isLoading = false
                        context.showMsg(it.data)
                        // The whole stack is cleared, so Back from the home screen cannot return
                        // to this form.
                        navController.navigate("welcomeScreen") { popUpTo(0) { inclusive = true } }
                    }
                    is ResultState.Failure -> {
                        isLoading = false
                        // If a failure carries no message, the fallback text is shown instead of
                        // null.
                        context.showMsg(it.exception.message ?: "Something went wrong")
                    }
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { Text("Email") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        // The flag is set only when the flow emits Loading, and it is cleared on Success or
        // Failure.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = GootooThemeBlue)
        } else {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Email and password go into AuthUser exactly as typed, with no trimming or checks
                // here.
                Button(
                    onClick = { collectResult(viewModel.loginUser(AuthUser(email, password))) },
                    colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
                ) {
                    Text("Sign In", fontFamily = PoppinsFontFamily)
                }
                Button(
                    onClick = { collectResult(viewModel.createUser(AuthUser(email, password))) },
                    colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
                ) {
                    Text("Sign Up", fontFamily = PoppinsFontFamily)
                }
            }
        }
    }
}
