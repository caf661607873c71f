/*
 * Request types with no fields; Gson writes each as an empty object.
 */
package ua.com.wl.dlp.data.api.requests.auth

class AuthRequest

class CardsStatusRequest

class CodeRequest

class SignInRequest

class SignUpRequest
