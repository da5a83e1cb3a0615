// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: the
// component that generated bindings are handed. This app has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent
{
}
