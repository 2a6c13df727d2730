package app.apm
