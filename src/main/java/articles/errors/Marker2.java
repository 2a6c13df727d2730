package articles.errors;

// Marker interface.
public interface Marker2 {}
